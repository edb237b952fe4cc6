/*
 * Lets the player enter a potion level: m_7856_ builds a text box prefilled with the given level
 * and a button that calls confirm, which parses the box, clamps the value and sends it to the
 * server in a SetStaffLevelPacket.
 */
package com.example.buffmod.client.screen;

import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SetStaffLevelPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * 设置法杖药水等级的界面：输入框 + 确定按钮
 */
public class StaffLevelScreen extends Screen {
    private final int level;
    private EditBox levelBox;

    public StaffLevelScreen(int level) {
        super(Component.m_237113_("设置药水等级"));
        this.level = level;
    }

    @Override
    protected void m_7856_() {
        // Both widgets are 100 wide, so minus 50 centres them; the button sits 26 below the box,
        // which is 20 tall. A 400×300 screen gives x 150, y 130.
        int x = this.f_96543_ / 2 - 50;
        int y = this.f_96544_ / 2 - 20;
        levelBox = new EditBox(this.f_96547_, x, y, 100, 20, Component.m_237113_("等级"));
        levelBox.m_94144_(String.valueOf(level));
        this.m_142416_(levelBox);
        this.m_142416_(Button.m_253074_(Component.m_237113_("确定"), button -> confirm())
                .m_252794_(x, y + 26).m_253046_(100, 20).m_253136_());
    }

    private void confirm() {
        int value;
        try {
            value = Integer.parseInt(levelBox.m_94155_().trim());
        } catch (NumberFormatException e) {
            return; // 不是整数：不发送，界面保持
        }
        // 限制在 1~255，避免负数经 short 编码后变成 255
        ModNetwork.CHANNEL.sendToServer(new SetStaffLevelPacket(Math.max(1, Math.min(255, value))));
        this.m_7379_();
    }
}
