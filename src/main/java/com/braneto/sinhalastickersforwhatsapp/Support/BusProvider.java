/*
 * Holds one shared Otto Bus instance for every caller.
 */
package com.braneto.sinhalastickersforwhatsapp.Support;

import com.squareup.otto.Bus;

public class BusProvider {

    private static final Bus BUS=new Bus();

    public static Bus getInstance(){
        return BUS;
    }


}
