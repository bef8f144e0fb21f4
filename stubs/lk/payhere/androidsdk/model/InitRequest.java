// Stand-in for PayHere's InitRequest: the payment asked for, with the customer and their address.
package lk.payhere.androidsdk.model;

import java.io.Serializable;

public class InitRequest implements Serializable {
    private String merchantId, merchantSecret, currency, orderId, itemsDescription, custom1, custom2;
    private double amount;
    private final Customer customer = new Customer();

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantSecret(String merchantSecret) {
        this.merchantSecret = merchantSecret;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setItemsDescription(String itemsDescription) {
        this.itemsDescription = itemsDescription;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public Customer getCustomer() {
        return customer;
    }

    public static class Customer implements Serializable {
        private String firstName, lastName, email, phone;
        private final Address address = new Address();

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Address getAddress() {
            return address;
        }
    }

    public static class Address implements Serializable {
        private String address, city, country;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
