/*
 * HandlerEntry carrying a phone number as text, shown after the parent's toString output.
 */
package com.lanmetra.thechurchapp;

public class NumberedParam extends HandlerEntry {
    
    public String number;
    
    @Override
    public String toString() {
        return String.format("%s Number: %s", super.toString(), number);
    }
}
