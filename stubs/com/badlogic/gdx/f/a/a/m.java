// Stand-in for libGDX's SequenceAction (com.badlogic.gdx.f.a.a.m): its actions one after another.
package com.badlogic.gdx.f.a.a;

public class m extends f {
    private int index;

    @Override
    public boolean act(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).act(delta)) {
            if (actor == null) return true;
            index++;
            return index >= actions.size();
        }
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
    }
}
