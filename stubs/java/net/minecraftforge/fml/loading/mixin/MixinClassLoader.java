// Stand-in for Forge's ModLauncher: the system class loader, weaving the mod's mixins into the classes it defines.
package net.minecraftforge.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
        "net.minecraftforge.fml.loading.mixin."};
    private IMixinTransformer transformer;
    private boolean started;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (Stream.of(PARENT_FIRST).anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            URL url = getResource(name.replace('.', '/') + ".class");
            return url == null || url.getProtocol().equals("jrt") ? super.loadClass(name, resolve) : define(name, url);
        }
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        if (!started) {
            started = true;
            transformer = startMixin();
        }
        try (InputStream in = url.openStream()) {
            byte[] bytes = in.readAllBytes();
            if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
            String base = url.toString().substring(0, url.toString().length() - name.length() - 6);
            URL location = new URL(base.startsWith("jar:") ? base.substring(4, base.length() - 2) : base);
            return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(new CodeSource(location, (Certificate[]) null), null));
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private IMixinTransformer startMixin() {
        MixinBootstrap.init();
        // The side is always CLIENT here, so a config's server-only mixins never apply; under
        // Forge the side follows the running distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try {
            for (Enumeration<URL> mods = getParent().getResources("META-INF/mods.toml"); mods.hasMoreElements(); ) {
                try (InputStream in = new URL(mods.nextElement().toString().replace("mods.toml", "MANIFEST.MF")).openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    for (String config : configs == null ? new String[0] : configs.split(",")) Mixins.addConfiguration(config.trim());
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return MixinService.factory.createTransformer();
    }
}
