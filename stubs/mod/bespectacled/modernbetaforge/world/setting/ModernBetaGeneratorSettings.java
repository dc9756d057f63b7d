// Stand-in for the host terrain mod's generator settings, which no registry serves here: the fields and typed getters the mod reads, built from a world's saved settings JSON.
package mod.bespectacled.modernbetaforge.world.setting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mod.bespectacled.modernbetaforge.api.property.Property;
import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;

import net.minecraft.util.ResourceLocation;

public class ModernBetaGeneratorSettings {
    public final String chunkSource;
    public final float depthNoiseScaleX;
    public final float depthNoiseScaleZ;
    public final float baseSize;

    private final Map<ResourceLocation, Object> properties = new HashMap<>();

    private ModernBetaGeneratorSettings(JsonObject saved) {
        this.chunkSource = saved.has("chunkSource") ? saved.get("chunkSource").getAsString() : "modernbetaforge:beta";
        this.depthNoiseScaleX = saved.has("depthNoiseScaleX") ? saved.get("depthNoiseScaleX").getAsFloat() : 200.0F;
        this.depthNoiseScaleZ = saved.has("depthNoiseScaleZ") ? saved.get("depthNoiseScaleZ").getAsFloat() : 200.0F;
        this.baseSize = saved.has("baseSize") ? saved.get("baseSize").getAsFloat() : 8.5F;

        for (Map.Entry<ResourceLocation, Property<?>> entry : ModernBetaRegistries.PROPERTY.entrySet()) {
            String key = entry.getKey().toString();
            Property<?> property = entry.getValue();

            this.properties.put(entry.getKey(), saved.has(key) ? property.read(saved.get(key)) : property.defaultValue);
        }
    }

    public static ModernBetaGeneratorSettings build(String json) {
        return new ModernBetaGeneratorSettings(JsonParser.parseString(json).getAsJsonObject());
    }

    public int getIntProperty(ResourceLocation key) {
        return (Integer) this.properties.get(key);
    }

    public float getFloatProperty(ResourceLocation key) {
        return (Float) this.properties.get(key);
    }

    public boolean getBooleanProperty(ResourceLocation key) {
        return (Boolean) this.properties.get(key);
    }

    public String getListProperty(ResourceLocation key) {
        return (String) this.properties.get(key);
    }
}
