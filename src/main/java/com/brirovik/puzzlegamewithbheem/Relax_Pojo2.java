/*
 * Adds nothing to Relax_Pojo; a separate row type, same fields.
 */
package com.brirovik.puzzlegamewithbheem;

public class Relax_Pojo2 extends Relax_Pojo {
}
