package com.brirovik.puzzlegamewithbheem;

/**
 * One row of a relax score list: the padded score as id, and the player's name.
 */
public class Relax_Pojo {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
