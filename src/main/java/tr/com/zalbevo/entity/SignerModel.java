package tr.com.zalbevo.entity;

import java.util.Calendar;

public class SignerModel {

	private String name;
	private String tc;
	private Calendar signTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTc() {
		return tc;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	public Calendar getSignTime() {
		return signTime;
	}

	public void setSignTime(Calendar signTime) {
		this.signTime = signTime;
	}

}
