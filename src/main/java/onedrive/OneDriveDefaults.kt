/*
 * A class with only a private constructor, so outside code cannot create one.
 */
package onedrive

class OneDriveDefaults private constructor()
