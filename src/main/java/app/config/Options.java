/*
 * Configuration object built from one boolean flag, with an empty constructor body.
 */
package app.config;

public class Options {

    public Options(boolean topInBottom) {
    }
}
