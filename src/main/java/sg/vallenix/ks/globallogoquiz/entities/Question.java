/*
 * Holds one quiz question's data: its id, sub-category id, answer text, two hint strings, two
 * hint-unlock flags, an image name, an unlocked string and an answered flag. All ten fields have a
 * plain getter and setter with no validation. The two field-setting constructors differ only in
 * whether the hint-unlock flags are supplied. Implementing Serializable lets an instance go
 * through Java serialization, for example as a Bundle or Intent extra.
 */
package sg.vallenix.ks.globallogoquiz.entities;

import java.io.Serializable;

public class Question implements Serializable {
	private int q_id;
	private int subCatID;
	private String answer;
	private String hint1;
	private String hint2;
	private int hint1Unlocked;
	private int hint2Unlocked;
	private String imageName;
	private String unlocked;
	/**
	 * No constructor sets isAnswered, so it stays 0 until setIsAnswered is called.
	 */
	private int isAnswered;
	
	/**
	 * No-argument constructor leaves every int field at 0 and every String field null, for callers
	 * that fill the object through setters.
	 */
	public Question () {
		
	}
	
	
	public Question (int q_id, int subCatID, String answer,
			String hint1, String hint2, int hint1Unlocked, int hint2Unlocked, String imageName, String unlocked) {
		super();
		this.q_id = q_id;
		this.subCatID = subCatID;
		this.answer = answer;
		this.hint1 = hint1;
		this.hint2 = hint2;
		this.hint1Unlocked = hint1Unlocked;
		this.hint2Unlocked = hint2Unlocked;
		this.imageName = imageName;
		this.unlocked = unlocked;
	}
	
	/**
	 * Shorter constructor: hint1Unlocked and hint2Unlocked are not assigned, so they keep their
	 * default of 0.
	 */
	public Question (int q_id, int subCatID, String answer,
			String hint1, String hint2, String imageName, String unlocked ) {
		super();
		this.q_id = q_id;
		this.subCatID = subCatID;
		this.answer = answer;
		this.hint1 = hint1;
		this.hint2 = hint2;
		this.imageName = imageName;
		this.unlocked = unlocked;
	}
	
	
	public int getHint1Unlocked() {
		return hint1Unlocked;
	}




	public void setHint1Unlocked(int hint1Unlocked) {
		this.hint1Unlocked = hint1Unlocked;
	}




	public int getHint2Unlocked() {
		return hint2Unlocked;
	}




	public void setHint2Unlocked(int hint2Unlocked) {
		this.hint2Unlocked = hint2Unlocked;
	}




	public int getQ_id() {
		return q_id;
	}
	
	public void setQ_id(int q_id) {
		this.q_id = q_id;
	}
	public int getSubCatID() {
		return subCatID;
	}
	public void setSubCatID(int subCatID) {
		this.subCatID = subCatID;
	}
	
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getHint1() {
		return hint1;
	}
	public void setHint1(String hint1) {
		this.hint1 = hint1;
	}
	public String getHint2() {
		return hint2;
	}
	public void setHint2(String hint2) {
		this.hint2 = hint2;
	}

	
	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public int getIsAnswered() {
		return isAnswered;
	}

	public void setIsAnswered(int isAnswered) {
		this.isAnswered = isAnswered;
	}


	public String getUnlocked() {
		return unlocked;
	}


	public void setUnlocked(String unlocked) {
		this.unlocked = unlocked;
	}
	
	

}
