/*
 * Empty serializable type with no fields, state or behaviour of its own.
 */
package app.player.rpc;

@SuppressWarnings({ "cast", "unused" })
public final class EmptyArgs implements java.io.Serializable
{
}
