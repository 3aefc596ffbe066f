/*
 * Reads the GPU renderer name into a static field from the GL thread once a surface is created.
 * Other threads read it back through getGpu.
 */
package com.pelvavia.www.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GL view that reads the GPU's renderer name once its surface exists. The name is kept for the
 * whole process, so getGpu gives "" only until a first surface has been made.
 */
public class MyGLSurfaceView extends GLSurfaceView {

    /**
     * Volatile because the GL thread writes it while other threads read it.
     */
    private static volatile String sGpu = "";

    public MyGLSurfaceView(Context context) {
        super(context);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                sGpu = gl.glGetString(GL10.GL_RENDERER);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        // Must come after setRenderer. With WHEN_DIRTY, frames are drawn only on request.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public String getGpu() {
        return sGpu;
    }
}
