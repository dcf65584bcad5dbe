/*
 * Contract for parsing text into a list; the implementations shown here read JSON.
 */
package com.lanmetra.thechurchapp;

import java.util.List;

public interface ItemListParser {
    List parse(String xml);
}
