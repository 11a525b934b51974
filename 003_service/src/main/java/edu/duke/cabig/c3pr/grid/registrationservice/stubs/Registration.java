package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The message of every registration operation: a participant registered on a study at a study site.
 * The identifier is given at enrolment and names the registration in transfer and offStudy.
 */
public class Registration {

	private String identifier;

	private String participant;

	private String study;

	private String studySite;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	public String getStudy() {
		return study;
	}

	public void setStudy(String study) {
		this.study = study;
	}

	public String getStudySite() {
		return studySite;
	}

	public void setStudySite(String studySite) {
		this.studySite = studySite;
	}
}
