package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed response of the offStudy operation, always empty.
 */
public class OffStudyResponse {

}
