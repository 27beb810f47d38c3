// Stand-in for Minecraft's ButtonWidget (class_4185): keeps its message and runs its action when pressed.
package net.minecraft;

public class class_4185 {
    private class_2561 message;
    private final PressAction onPress;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public interface PressAction { void onPress(class_4185 button); }

    // builder
    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(new class_4185(message, onPress));
    }

    public record Builder(class_4185 button) {
        // dimensions
        public Builder method_46434(int x, int y, int width, int height) { return this; }

        /**
         * Minecraft builds a new, sized button on each call; this stub returns one button and
         * ignores the dimensions.
         */
        public class_4185 method_46431() { return button; }
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 getMessage() { return message; }

    public void onPress() { onPress.onPress(this); }

    public void render(class_332 context) {
        context.method_27534(null, message, 0, 0, 0xFFFFFF);
    }
}
