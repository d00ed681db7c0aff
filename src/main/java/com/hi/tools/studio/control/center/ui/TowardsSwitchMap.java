/*
 * Fills a table indexed by Towards ordinal with case numbers: right 1, left 2, up 3, while any
 * other constant keeps 0. Each store has its own NoSuchFieldError catch, so a constant absent at
 * run time leaves its slot at 0 instead of failing class initialization.
 */
package com.hi.tools.studio.control.center.ui;

// Ordinal lookup table for switches over Towards.
class TowardsSwitchMap
{

    static final int $SwitchMap$com$hi$tools$studio$control$center$ui$ControlsCenter$Towards[];

    static 
    {
        $SwitchMap$com$hi$tools$studio$control$center$ui$ControlsCenter$Towards = new int[Towards.values().length];
        try
        {
            $SwitchMap$com$hi$tools$studio$control$center$ui$ControlsCenter$Towards[Towards.TOWARDS_RIGHT.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror2) { }
        try
        {
            $SwitchMap$com$hi$tools$studio$control$center$ui$ControlsCenter$Towards[Towards.TOWARDS_LEFT.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$hi$tools$studio$control$center$ui$ControlsCenter$Towards[Towards.TOWARDS_UP.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
    }
}
