package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitiesTest {
    @Test
    public void setCitiesLoadsEveryNameOfCitiesInOrder() {
        Cities cities = new Cities();
        List loaded = cities.setCities();
        assertEquals(1991, loaded.size());
        assertEquals("Select City", loaded.get(0));
        assertEquals("Vinayagapuram", loaded.get(1990));
    }
}
