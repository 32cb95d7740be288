/*
 * Creates an EngineKey from a load request's model, signature, size, transformations, resource and
 * transcode classes and options, passing every argument unchanged to its constructor.
 */
package unnamed;

import java.util.Map;

public class EngineKeyFactory {
    public EngineKey createEngineKey(
            Object model,
            CacheKey signature,
            int width,
            int height,
            Map<Class<?>, ResourceTransformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new EngineKey(
                model, signature, width, height, transformations, resourceClass, transcodeClass, options);
    }
}
