// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

// 按优先级（数字小者优先）运行行为；标志冲突时只有更高优先级且可打断者才能抢占
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void m_262460_(Predicate<Goal> filter) {
        goals.removeIf(w -> {
            if (!filter.test(w.goal)) return false;
            if (w.running) stop(w);
            return true;
        });
    }

    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        List<WrappedGoal> all = new ArrayList<>(goals);
        all.sort(Comparator.comparingInt(w -> w.priority));
        for (WrappedGoal w : all) if (w.running && !w.goal.m_8045_()) stop(w);
        for (WrappedGoal w : all) {
            if (w.running || !goals.contains(w) || !canTakeFlags(all, w) || !w.goal.m_8036_()) continue;
            for (WrappedGoal o : all) if (o.running && clash(o, w)) stop(o);
            w.running = true;
            w.goal.m_8056_();
        }
        // Ticks every running goal on each call and never consults requiresUpdateEveryTick, which
        // Minecraft uses to pick goals that tick on in-between ticks.
        for (WrappedGoal w : all) if (w.running) w.goal.m_8037_();
    }

    private static boolean canTakeFlags(List<WrappedGoal> all, WrappedGoal w) {
        return all.stream().noneMatch(o -> o.running && clash(o, w) && !(o.priority > w.priority && o.goal.m_6767_()));
    }

    private static boolean clash(WrappedGoal a, WrappedGoal b) {
        return a != b && !Collections.disjoint(a.goal.m_7684_(), b.goal.m_7684_());
    }

    private static void stop(WrappedGoal w) {
        w.running = false;
        w.goal.m_8041_();
    }
}
