/*
 * Abstract class that implements na.c and declares no members.
 */
package unnamed;

public abstract class BaseCallbackHolder implements na.c {
}
