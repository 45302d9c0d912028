/*
 * Adds nothing to Relax_Pojo: the same id and name fields.
 */
package com.brirovik.puzzlegamewithbheem;

public class Relax_Pojo3 extends Relax_Pojo {
}
