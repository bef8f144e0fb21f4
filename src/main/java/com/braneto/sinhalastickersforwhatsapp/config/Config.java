/*
 * Declares an empty class with no fields or methods.
 */
package com.braneto.sinhalastickersforwhatsapp.config;

public class Config {
}
