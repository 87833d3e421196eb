// Stand-in for FML: finds the mod through its META-INF/mods.toml, constructs it and joins its classes to the buses.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static IEventBus modBus;

    /** Loads the mod once for the client; later calls do nothing. */
    public static synchronized void load() throws Exception {
        if (modBus != null) return;
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI()).getParent().getParent();
        // Takes only the first modId in the file, matched with a regex, whereas FML parses the
        // whole TOML and can load several mods.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        String modId = id.find() ? id.group(1) : "";
        Map<String, Map<String, Object>> mods = new HashMap<>(), subscribers = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        Map<String, Object> values = new HashMap<>();
                        String name = reader.getClassName().replace('/', '.');
                        if (descriptor.equals(MOD)) mods.put(name, values);
                        else if (descriptor.equals(SUBSCRIBER)) subscribers.put(name, values);
                        else return null;
                        return new Values(values, null);
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        modBus = new EventBus();
        FMLJavaModLoadingContext.set(modBus);
        for (var mod : mods.entrySet()) {
            if (!modId.equals(mod.getValue().get("value"))) continue;
            LOGGER.info("Constructing mod {} ({})", modId, mod.getKey());
            // Loads the class with the caller's class loader, whereas FML loads mod classes
            // through ModLauncher's transforming class loader.
            Class.forName(mod.getKey()).getDeclaredConstructor().newInstance();
        }
        for (var subscriber : subscribers.entrySet()) {
            Map<String, Object> values = subscriber.getValue();
            if (!modId.equals(values.getOrDefault("modid", modId))) continue;
            // Treats the game as the client only, whereas FML checks the actual distribution.
            if (values.containsKey("value") && !((List<?>) values.get("value")).contains("CLIENT")) continue;
            boolean mod = "MOD".equals(values.get("bus"));
            LOGGER.info("Registering {} on the {} bus", subscriber.getKey(), mod ? "mod" : "Forge");
            (mod ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(subscriber.getKey()));
        }
        // Only these two lifecycle events are posted, whereas FML also posts client setup,
        // inter-mod and load-complete events on the mod bus.
        modBus.post(new RegisterCapabilitiesEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runWork();
    }

    public static boolean postModEvent(Event event) { return modBus.post(event); }

    /** Collects an annotation's values: enums by constant name, arrays as lists. */
    private static class Values extends AnnotationVisitor {
        private final Map<String, Object> values;
        private final List<Object> array;

        Values(Map<String, Object> values, List<Object> array) {
            super(Opcodes.ASM9);
            this.values = values;
            this.array = array;
        }

        @Override
        public void visit(String name, Object value) {
            if (array != null) array.add(value); else values.put(name, value);
        }

        @Override
        public void visitEnum(String name, String descriptor, String value) { visit(name, value); }

        @Override
        public AnnotationVisitor visitArray(String name) {
            List<Object> list = new ArrayList<>();
            values.put(name, list);
            return new Values(values, list);
        }
    }
}
