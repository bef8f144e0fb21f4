/*
 * Result type of the support POST call; it declares no fields.
 */
package com.braneto.sinhalastickersforwhatsapp.Support;

public class ServerResponse {

}
