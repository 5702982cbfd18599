/*
 * Owns the game's loaded assets: textures and sounds are created on first request and cached by
 * name, while the fonts, the button style and two popup configs are built once, when the loader is
 * constructed. Colour fills are made from the shared empty_texture, so every solid background
 * draws from that one file.
 */
package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.PopupConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's pictures, sounds, fonts and styles, from the asset files by name. A name without an
 * extension is a PNG. Each file is loaded once.
 */
public final class AssetLoader {
    /**
     * Keyed by the file name after the .png default is applied, so "star" and "star.png" share one
     * texture.
     */
    private final Map<String, com.badlogic.gdx.graphics.u> textures = new HashMap<String, com.badlogic.gdx.graphics.u>();
    /**
     * Keyed by the name exactly as given; no extension is added for sounds.
     */
    private final Map<String, com.badlogic.gdx.audio.Sound> sounds = new HashMap<String, com.badlogic.gdx.audio.Sound>();

    final com.badlogic.gdx.graphics.g2d.BitmapFont font = new com.badlogic.gdx.graphics.g2d.BitmapFont(36);
    final com.badlogic.gdx.graphics.g2d.BitmapFont textFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(36);
    final com.badlogic.gdx.graphics.g2d.BitmapFont titleFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(56);
    final com.badlogic.gdx.graphics.g2d.BitmapFont largeFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(48);
    final com.badlogic.gdx.graphics.g2d.BitmapFont smallFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(28);
    final com.badlogic.gdx.graphics.g2d.BitmapFont hintFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(30);
    final com.badlogic.gdx.graphics.g2d.BitmapFont levelNumberFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(36);
    final com.badlogic.gdx.graphics.g2d.BitmapFont timeFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(22);

    /** Dialogs over a screen: a dimmed backdrop and a dark blue panel. */
    final PopupConfig panelBackground;
    /** Tutorial steps: the same, wider and taller for the text and board. */
    final PopupConfig popupBackground;

    /**
     * getButtonStyle returns this same instance to every caller, so a change to it reaches all
     * buttons that use it.
     */
    private final com.badlogic.gdx.f.a.b.TextButtonStyle buttonStyle = new com.badlogic.gdx.f.a.b.TextButtonStyle();

    AssetLoader() {
        buttonStyle.up = tinted(Game.color(0.95f, 0.77f, 0.3f));
        buttonStyle.font = textFont;
        buttonStyle.fontColor = Game.color(0.1f, 0.1f, 0.1f);
        // Both popups share the dim backdrop and panel colour and differ only in size: 600 by 700
        // and 680 by 1100.
        panelBackground = popup(600f, 700f);
        popupBackground = popup(680f, 1100f);
    }

    /**
     * Each call builds its own PopupConfig with fresh drawables, so the two configs share only the
     * underlying texture.
     */
    private PopupConfig popup(float width, float height) {
        PopupConfig config = new PopupConfig();
        config.animated = true;
        com.badlogic.gdx.graphics.b_2 dim = Game.color(0f, 0f, 0f);
        dim.L = 0.6f;
        config.backdrop = tinted(dim);
        config.align = 1;
        config.unit = 20f;
        config.width = width;
        config.height = height;
        config.inner = tinted(Game.color(0.16f, 0.27f, 0.45f));
        return config;
    }

    private com.badlogic.gdx.f.a.c.i tinted(com.badlogic.gdx.graphics.b_2 color) {
        return new com.badlogic.gdx.f.a.c.p(getColorRegion(color));
    }

    final com.badlogic.gdx.graphics.u getTexture(String name) {
        // A dot anywhere counts as an extension, so "a.b" is loaded as given, with no .png added.
        String file = name.indexOf('.') < 0 ? name + ".png" : name;
        com.badlogic.gdx.graphics.u texture = textures.get(file);
        if (texture == null) {
            texture = new com.badlogic.gdx.graphics.u(file);
            textures.put(file, texture);
        }
        return texture;
    }

    /**
     * The plain white texture in one colour.
     */
    final com.badlogic.gdx.graphics.g2d.y getColorRegion(com.badlogic.gdx.graphics.b_2 color) {
        // A new sprite on every call over the one cached empty_texture, so each colour region is
        // its own object while the file is loaded only once.
        com.badlogic.gdx.graphics.g2d.y sprite = new com.badlogic.gdx.graphics.g2d.y(getTexture("empty_texture"));
        sprite.a(color);
        return sprite;
    }

    final com.badlogic.gdx.audio.Sound getSound(String name) {
        com.badlogic.gdx.audio.Sound sound = sounds.get(name);
        if (sound == null) {
            sound = new com.badlogic.gdx.audio.Sound(name);
            sounds.put(name, sound);
        }
        return sound;
    }

    final com.badlogic.gdx.f.a.b.a_2 createImageButton(String name) {
        // Goes through the texture cache, so image buttons made from the same name share one
        // texture.
        return new com.badlogic.gdx.f.a.b.a_2(new com.badlogic.gdx.f.a.c.q(new com.badlogic.gdx.graphics.g2d.ah(getTexture(name))));
    }

    final com.badlogic.gdx.f.a.b.ae createButton(String text, com.badlogic.gdx.f.a.b.TextButtonStyle style) {
        return new com.badlogic.gdx.f.a.b.ae(text, style);
    }

    final com.badlogic.gdx.f.a.b.TextButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    /**
     * Level marker: yellow for the current level, light sand for the others.
     */
    final com.badlogic.gdx.f.a.c.i markerBackground(boolean active) {
        // A new drawable on every call, so setting its values below never touches another marker.
        com.badlogic.gdx.f.a.c.i drawable = tinted(active ? Game.color(1f, 0.85f, 0.2f) : Game.color(0.96f, 0.92f, 0.8f));
        ((com.badlogic.gdx.f.a.c.d) drawable).f = 80f;
        ((com.badlogic.gdx.f.a.c.d) drawable).g = 80f;
        return drawable;
    }
}
