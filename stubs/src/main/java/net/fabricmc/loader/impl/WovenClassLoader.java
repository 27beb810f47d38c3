// Stand-in for Fabric Loader's class loading: the system class loader (the pom's argLine, the README's command)
// that defines game and mod classes child-first, woven by the real Mixin with the configs fabric.mod.json names.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class WovenClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
            "net.fabricmc.loader.impl."};
    private IMixinTransformer transformer;

    public WovenClassLoader(ClassLoader parent) { super(parent); }

    // each fabric.mod.json on the classpath, by the root folder it lies in
    public static Map<Path, JsonObject> mods() {
        Map<Path, JsonObject> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(WovenClassLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), "UTF-8")) {
                    // Path.of on the resource URL works only for a fabric.mod.json lying in a
                    // folder, and one inside a jar makes this fail, whereas Fabric Loader reads
                    // mods from jars.
                    mods.put(Path.of(url.toURI()).getParent(), JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return mods;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            byte[] bytes = null;
            if (Arrays.stream(PARENT_FIRST).noneMatch(name::startsWith)) bytes = Service.read(getParent(), name);
            if (bytes == null) return super.loadClass(name, resolve);
            // Mixin starts on the first class defined here, once the JVM has set this loader up.
            if (transformer == null) transformer = Service.startMixin();
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    // Mixin's view of this loader: finds classes and reads their bytes
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        static byte[] read(ClassLoader loader, String name) throws ClassNotFoundException {
            try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }

        static IMixinTransformer startMixin() {
            try {
                MixinBootstrap.init();
                // The side is always CLIENT in this stub, whereas Fabric Loader sets it from the
                // environment the game runs in.
                MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
                for (JsonObject mod : mods().values()) {
                    // Fabric Loader also accepts entries that are objects naming a config and an
                    // environment, and skips configs meant for the other side; this stub takes
                    // only strings and adds every one.
                    if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(c -> Mixins.addConfiguration(c.getAsString()));
                }
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
                return ((Service) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start Mixin", e);
            }
        }

        @Override public String getName() { return "WovenClassLoader"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
            return Class.forName(name, init, getSystemClassLoader());
        }
        @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
            return findClass(name, init);
        }
        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
        @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException {
            return getClassNode(name, transform, 0);
        }
        @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
            byte[] bytes = read(getSystemClassLoader(), name);
            if (bytes == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, flags);
            return node;
        }
    }

    // Mixin's global properties, kept in a map
    public static class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {}

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @Override public void setProperty(IPropertyKey key, Object value) { put(key, value); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) getOrDefault(key, defaultValue); }
        @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
            return containsKey(key) ? String.valueOf(get(key)) : defaultValue;
        }
    }
}
