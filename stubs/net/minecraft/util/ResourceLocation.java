// Stand-in for Minecraft 1.12.2's ResourceLocation, which no registry serves here: a namespaced id.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * Keeps both parts as given in this stub, unlike Minecraft 1.12.2, which lowercases namespace
     * and path.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation
            && this.namespace.equals(((ResourceLocation) other).namespace)
            && this.path.equals(((ResourceLocation) other).path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }
}
