/*
 * Declares a package-private class with no fields or methods.
 */
package com.sb.wordlearner.view;

class EmptyMarker {

}
