/*
 * Empty abstract base class that the input controller classes extend.
 */
package com.mivanor.dinorun.controllers;

public abstract class AERControllerAbs {
}
