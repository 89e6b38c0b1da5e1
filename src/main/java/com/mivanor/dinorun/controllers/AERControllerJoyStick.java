/*
 * Input controller with no members beyond its empty abstract base.
 */
package com.mivanor.dinorun.controllers;

public class AERControllerJoyStick extends AERControllerAbs {
}
