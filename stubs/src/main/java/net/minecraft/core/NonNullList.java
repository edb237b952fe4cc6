// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E def;

    private NonNullList(List<E> list, E def) { this.list = list; this.def = def; }

    /**
     * Growable here; Minecraft's fixed-size list throws on add and remove.
     */
    public static <E> NonNullList<E> m_122780_(int n, E def) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(n, def)), def); }

    public E get(int i) { return list.get(i); }
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    public E remove(int i) { return list.remove(i); }
    public int size() { return list.size(); }
    public void clear() { if (def == null) list.clear(); else Collections.fill(list, def); }
}
