package controlP5;

/**
 * Stand-in for controlP5's ControlEvent, which no registry serves: only the type of the sketch's
 * controlEvent parameters; nothing calls a member of it.
 */
public class ControlEvent {
}
