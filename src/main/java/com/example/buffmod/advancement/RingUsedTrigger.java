/*
 * Advancement criterion that completes when server code reports a ring use for a player,
 * registered under the buffmod:ring_used id.
 */
package com.example.buffmod.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class RingUsedTrigger extends SimpleCriterionTrigger<RingUsedTrigger.TriggerInstance> {
    /**
     * Shared by m_7295_ and every TriggerInstance, so the trigger and its instances always carry
     * the same id.
     */
    public static final ResourceLocation ID = new ResourceLocation("buffmod", "ring_used");

    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext context) {
        return new TriggerInstance(playerPredicate);
    }

    /**
     * The test accepts every instance, so only the player predicate decides which criteria
     * complete.
     */
    public void trigger(ServerPlayer player) {
        m_66234_(player, instance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate playerPredicate) {
            super(ID, playerPredicate);
        }
    }
}
