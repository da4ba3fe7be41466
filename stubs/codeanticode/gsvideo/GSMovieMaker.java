package codeanticode.gsvideo;

/**
 * Stand-in for the GSVideo library's movie maker, which no registry serves. It is only the type
 * of NudiBranch's unused field mm: nothing calls any member of it.
 */
public class GSMovieMaker {
}
