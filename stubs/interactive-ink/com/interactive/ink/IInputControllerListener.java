// Stand-in for com.interactive.ink.IInputControllerListener of the handwriting SDK's UI package,
// which cannot be had here. The stand-in's InputController recognises no gestures to report.
package com.interactive.ink;

public interface IInputControllerListener {
}
