/*
 * Robolectric tests for DTLocationDatabase: creation fills 27 states with one city each, lookups
 * by id and name, no added rows on repeat creation, and refilling after the country row changes.
 */
package br.com.pribevel.dutils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DTLocationDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so the static db handle is open and the tables filled before any
        // select or direct SQL.
        DTLocationDatabase.createDatabase(context);
    }

    @Test
    public void createsAndFillsStatesAndCapitals() {
        String[] states = DTLocationDatabase.selectStates(context);
        assertEquals(27, states.length);
        assertEquals("Acre", states[0]);
        // The short-name lookup is overloaded: by state id here, by full state name below.
        assertEquals("SP", DTLocationDatabase.selectShortState(context, 26));
        assertEquals("PR", DTLocationDatabase.selectShortState(context, "Paraná"));
        assertArrayEquals(new String[]{"São Paulo"}, DTLocationDatabase.selectCities(context, 26));
        assertArrayEquals(new String[]{"Brasília"}, DTLocationDatabase.selectCities(context, 7));
    }

    @Test
    public void secondCreateAddsNoRows() {
        DTLocationDatabase.createDatabase(context);
        assertEquals(27, DTLocationDatabase.selectStates(context).length);
        assertEquals(1, DTLocationDatabase.selectCities(context, 1).length);
    }

    @Test
    public void otherCountryRowIsRefilled() {
        // Renames the country row with id 1 and empties estado; the next createDatabase is
        // expected to notice and restore all 27 states.
        DTLocationDatabase.db.execSQL("UPDATE pais SET nome = 'Argentina' WHERE id = 1");
        DTLocationDatabase.db.execSQL("DELETE FROM estado");
        DTLocationDatabase.createDatabase(context);
        assertEquals(27, DTLocationDatabase.selectStates(context).length);
    }
}
