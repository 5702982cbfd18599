/*
 * After its own handling of an ah value, passes each child group a new ah whose c and d are
 * reduced by that child's y and z; other children get nothing.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.math.ah;

final class OffsetGroup extends e
{
    final LevelTile owner;
    @Override public void a(ah tableSize)
    {
        super.a(tableSize);
        
        for (b_2 child : (Iterable<b_2>) I)
        {
            if (child instanceof e)
            {
                ah smaller = new ah(tableSize);
                smaller.c = tableSize.c - child.y;
                smaller.d = tableSize.d - child.z;
                ((e)child).a(smaller);
            }
        }
    }

    OffsetGroup(LevelTile owner)
    {
        this.owner = owner;
    }
}
