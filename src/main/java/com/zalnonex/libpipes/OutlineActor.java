/*
 * Draws a rectangle the size of the display with renderer r. The drawing happens between the
 * batch's c() and b() calls, with GL blending enabled and the renderer first given batch.g() and
 * batch.h(). The two corners at y 0 use colour constant b, and the two at the far edge use a.
 */
package com.zalnonex.libpipes;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.graphics.glutils.s;

final class OutlineActor extends com.badlogic.gdx.f.a.b_2
{
    final LevelTile owner;
	
	private r renderer = new r();

	public OutlineActor(LevelTile owner)
	{
		super();
		this.owner = owner;
		
		d(owner.game.display.size.height);
		c(owner.game.display.size.width);
	}

    @Override public void a(d batch, float parentAlpha)
    {
        batch.c();
        com.badlogic.gdx.h.b.a().glEnable(GLES20.GL_BLEND);
        renderer.a(batch.g());
        renderer.b(batch.h());
        
        {
            renderer.c.a(y, z, 0);
            renderer.b = true;
            renderer.a(s.Filled);
            
        }
        
        {
            r renderer = this.renderer;
            // Width and height come from the display, matching the size set in the constructor
            // rather than any later size.
            float width = owner.game.display.size.width;
            float height = owner.game.display.size.height;

            com.badlogic.gdx.graphics.b_2 topColor = com.badlogic.gdx.graphics.b_2.b;
            com.badlogic.gdx.graphics.b_2 centerColor = com.badlogic.gdx.graphics.b_2.b;
            com.badlogic.gdx.graphics.b_2 outerColor = com.badlogic.gdx.graphics.b_2.a;
            float x = 0;
            float y = 0;

            renderer.a(s.Line, s.Filled);

            // With renderer.e equal to s.Line, eight vertices form four pairs, each ending where
            // the next begins, around the four corners. Otherwise six vertices form two triples,
            // (0,0),(w,0),(w,h) and (w,h),(0,h),(0,0), which split the rectangle along its
            // diagonal.
            if (renderer.e == s.Line)
            {
                renderer.a.a(topColor.I, topColor.J, topColor.K, topColor.L); renderer.a.a(x, y);
                renderer.a.a(centerColor.I, centerColor.J, centerColor.K, centerColor.L); renderer.a.a(x + width, y);
                
                renderer.a.a(centerColor.I, centerColor.J, centerColor.K, centerColor.L); renderer.a.a(x + width, y);

                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x + width, y + height);
                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x + width, y + height);
                
                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x, y + height);

                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x, y + height);
                
                renderer.a.a(topColor.I, topColor.J, topColor.K, topColor.L); renderer.a.a(x, y);
            }
            else
            {
                renderer.a.a(topColor.I, topColor.J, topColor.K, topColor.L); renderer.a.a(x, y);
                renderer.a.a(centerColor.I, centerColor.J, centerColor.K, centerColor.L); renderer.a.a(x + width, y);
                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x + width, y + height);

                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x + width, y + height);
                renderer.a.a(outerColor.I, outerColor.J, outerColor.K, outerColor.L); renderer.a.a(x, y + height);
                renderer.a.a(topColor.I, topColor.J, topColor.K, topColor.L); renderer.a.a(x, y);
            }
        }
        
        renderer.b();
        batch.b();
    }
}
