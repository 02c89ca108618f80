package ui.input.composer.fragment;

/**
 * What the composer knows of an input besides its fragment; the gallery input needs nothing more.
 */
public class FragmentConfig {
}
