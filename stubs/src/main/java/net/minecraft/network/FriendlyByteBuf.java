// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

// 简化：不用 netty，可增长的字节缓冲，先写后读
public class FriendlyByteBuf {
    private ByteBuffer b = ByteBuffer.allocate(64);
    private int r;

    private ByteBuffer w(int n) {
        if (b.remaining() < n) b = ByteBuffer.allocate(b.capacity() * 2 + n).put(b.flip());
        return b;
    }

    private int r(int n) { return (r += n) - n; }

    public FriendlyByteBuf writeShort(int v) { w(2).putShort((short) v); return this; }

    public short readShort() { return b.getShort(r(2)); }

    public int readInt() { return b.getInt(r(4)); }

    public FriendlyByteBuf writeDouble(double v) { w(8).putDouble(v); return this; }

    public double readDouble() { return b.getDouble(r(8)); }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] a = id.toString().getBytes(StandardCharsets.UTF_8);
        // Length prefix is a four-byte int; Minecraft writes a VarInt-prefixed string capped at
        // 32767.
        w(4 + a.length).putInt(a.length).put(a);
        return this;
    }

    public ResourceLocation m_130281_() {
        byte[] a = new byte[readInt()];
        b.get(r(a.length), a);
        return new ResourceLocation(new String(a, StandardCharsets.UTF_8));
    }
}
