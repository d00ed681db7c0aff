/*
 * Switches the camera flash between torch and off on successive clicks of a view, keeping the open
 * Camera in a field between clicks and marking the view selected while the light is on. flashOn
 * decides the direction of the next click: false opens the camera, starts preview and sets
 * FLASH_MODE_TORCH; true sets FLASH_MODE_OFF and releases the camera. When DeviceInfo.isNexusS
 * returns true the click goes through turnOn and turnOff, which also bind preview to the
 * SurfaceHolder given to the constructor; otherwise an inline copy of those steps runs without
 * that binding.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.hi.tools.studio.control.center.device.DeviceInfo;

public class FlashlightOnClick implements View.OnClickListener {
    private Camera camera;
    private Camera.Parameters cameraParams;

    private boolean flashOn = false;

    private SurfaceView surfaceView = null;

    private SurfaceHolder surfaceHolder = null;

    /**
     * Set at the start of each click so turnOn and turnOff can update its selected state.
     */
    View mView;

    public FlashlightOnClick() {

    }

    public FlashlightOnClick(SurfaceView surfaceView, SurfaceHolder surfaceHolder) {
        this.surfaceView = surfaceView;
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * flashOn is set true up front and reset to false if Camera.open throws or any preview or
     * parameter step fails; in the latter case the camera is also released and nulled so the next
     * click reopens it.
     */
    private void turnOn() {
        flashOn = true;
        try {
            if (camera == null) {
                camera = Camera.open();
            }
        } catch (Exception ex) {
            camera = null;
            ex.printStackTrace();
            flashOn = false;
        }

        if (camera != null) {
            cameraParams = camera.getParameters();
            try {
                camera.startPreview();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception ex) {
                camera.release();
                camera = null;
                flashOn = false;
            }
            mView.setSelected(flashOn);
        }
    }

    /**
     * Expects an open camera, which a turnOn that left flashOn true provides.
     */
    private void turnOff() {
        flashOn = false;
        cameraParams = camera.getParameters();
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParams);
        camera.release();
        camera = null;
        mView.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        mView = v;
        if (DeviceInfo.isNexusS()) {
            if (!flashOn) {
                turnOn();
            } else if (flashOn) {
                turnOff();
            }
        } else {
            try {
                if (!flashOn) {
                    flashOn = true;
                    try {
                        if (camera == null) {
                            camera = Camera.open();
                        }
                    } catch (Exception ex) {
                        camera = null;
                        ex.printStackTrace();
                    }

                    // If open failed, camera is null here, so the check below sets flashOn back to
                    // false and the view stays unselected.
                    if (camera != null) {
                        cameraParams = camera.getParameters();
                        try {
                            camera.startPreview();
                            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(cameraParams);
                        } catch (Exception ex) {
                            camera.release();
                            camera = null;
                        }
                    }
                    // The torch is on only if the camera opened and took torch mode.
                    flashOn = camera != null;
                    v.setSelected(flashOn);
                } else if (flashOn) {
                    flashOn = false;
                    cameraParams = camera.getParameters();
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    camera.release();
                    v.setSelected(false);
                    camera = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
