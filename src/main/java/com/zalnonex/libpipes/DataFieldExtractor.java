/*
 * ValueMapper that casts its input to DataHolder and returns its data field.
 */
package com.zalnonex.libpipes;

import com.zalnonex.game.savedgames.ValueMapper;

final class DataFieldExtractor implements ValueMapper {
    @Override
    public final Object map(Object data) {
        return ((DataHolder) data).data;
    }
}
