// Stand-in for Minecraft's Style (class_2583): the font and colour of a text.
package net.minecraft;

public record class_2583(class_2960 font, class_5251 color) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_27704(class_2960 font) { return new class_2583(font, color); }

    public class_2583 method_27703(class_5251 color) { return new class_2583(font, color); }
}
