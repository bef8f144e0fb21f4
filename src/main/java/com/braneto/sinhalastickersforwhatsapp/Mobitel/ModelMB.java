package com.braneto.sinhalastickersforwhatsapp.Mobitel;

/**
 * A reload package from Package/<operator>/<Data|Call>; amount is kept as text.
 */
public class ModelMB {
    private String amount;
    private String isp;

    public ModelMB() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
