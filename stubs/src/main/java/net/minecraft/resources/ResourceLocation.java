// 替身：代替 Minecraft 1.20.1 / Forge 47 的简化实现，不是真实游戏代码。
package net.minecraft.resources;

public class ResourceLocation {
    private final String ns, path;

    // "ns:path"，无冒号时为 minecraft
    public ResourceLocation(String id) {
        // No character checks; Minecraft throws ResourceLocationException on invalid namespaces or
        // paths.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public ResourceLocation(String ns, String path) { this.ns = ns; this.path = path; }

    public String m_135827_() { return ns; }

    public String m_135815_() { return path; }

    public boolean equals(Object o) { return o instanceof ResourceLocation r && ns.equals(r.ns) && path.equals(r.path); }

    public int hashCode() { return ns.hashCode() * 31 + path.hashCode(); }

    public String toString() { return ns + ":" + path; }
}
