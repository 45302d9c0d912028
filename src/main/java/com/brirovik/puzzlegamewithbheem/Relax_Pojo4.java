/*
 * An empty subclass; rows keep Relax_Pojo's id and name only.
 */
package com.brirovik.puzzlegamewithbheem;

public class Relax_Pojo4 extends Relax_Pojo {
}
