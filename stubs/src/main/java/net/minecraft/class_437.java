// Stand-in for Minecraft's Screen (class_437): keeps the buttons added in its init and renders them.
package net.minecraft;

import java.util.*;

public class class_437 {
    public int field_22789, field_22790; // width, height
    protected class_327 field_22793;     // textRenderer
    protected final class_2561 field_22785; // title
    protected class_310 field_22787;     // client
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    // called by the client when the screen opens
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_4185> children() { return children; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        children.forEach(child -> child.render(context));
    }

    // renderBackground: covers what was drawn before it
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.drawn.clear(); }

    public void method_25419() { field_22787.method_1507(null); }
}
