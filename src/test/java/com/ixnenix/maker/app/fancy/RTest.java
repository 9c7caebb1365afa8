/*
 * Walks the nested classes of R by reflection and checks that each class's int constants are
 * distinct and share one upper-16-bit prefix. It also checks that this prefix has a top byte of
 * 0x7f, that no two classes share it, and that the class names are exactly the listed set.
 */
package com.ixnenix.maker.app.fancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHasItsOwnPrefixAndNoIdTwice() throws IllegalAccessException {
        Map<Integer, String> typeOfPrefix = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Set<Integer> prefixes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field, so any instance or non-int field makes the
                // test throw.
                int id = field.getInt(null);
                assertTrue(type.getSimpleName() + "." + field.getName() + " twice", ids.add(id));
                // The unsigned shift keeps the upper 16 bits, so id 0x7f0a0003 gives prefix
                // 0x7f0a.
                prefixes.add(id >>> 16);
            }
            assertEquals(type.getSimpleName() + " prefixes " + prefixes, 1, prefixes.size());
            int prefix = prefixes.iterator().next();
            assertEquals(0x7f, prefix >>> 8);
            // put returns the class already holding this prefix, or null on first use.
            String other = typeOfPrefix.put(prefix, type.getSimpleName());
            assertNull(type.getSimpleName() + " shares its prefix with " + other, other);
        }
        // Comparing as sets makes the order from getDeclaredClasses irrelevant.
        assertEquals(Set.of("array", "color", "dimen", "drawable", "font", "id", "layout", "menu",
                "mipmap", "string", "style"), new HashSet<>(typeOfPrefix.values()));
        assertEquals(2131558431, R.layout.activity_home);
    }
}
