/*
 * Applies face-beautifying effects to each camera texture the pusher hands over, and keeps the
 * chosen effect settings in AppPreferences so they carry over to the next session. The
 * constructor, or the first frame if that failed, initialises the render manager and then replays
 * the saved filter, sticker, composer packages and per-node strengths through applySavedSettings.
 * UI changes arrive through beautyListener, whose handlers call the same public setters, and each
 * setter writes the new value to preferences before handing it to the render manager. Every frame
 * passes through onTextureCustomProcess, which renders effects into a cached texture when it can
 * and forwards the resulting texture id to the optional frame consumer and frame callback.
 */
package com.qz.video.live.rtmp.beauty;

import android.content.Context;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.brivatix.live.beauty.effect.core.v4.ResourceHelper;
import com.brivatix.live.beauty.effect.model.ComposerNode;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.bytedance.utils.OrientationSensor;
import com.brivatix.live.beauty.BeautyManager;
import com.google.gson.reflect.TypeToken;
import com.qz.video.live.stream.frame.FrameCallback;
import com.qz.video.live.rtmp.listener.BeautyListener;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

import app.chat.invite.AppPreferences;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plugged into the pusher as its custom texture processor, so onTextureCustomProcess runs once per
 * frame and onTextureDestoryed when the texture goes away.
 */
public class BeautyVideoProcessor implements TXLivePusher.VideoCustomProcessListener {
    Context context;
    private AppPreferences settings;
    private RenderManager renderManager;
    private com.bytedance.effect.TextureCache textureCache;
    /**
     * Passed with every frame to the frame consumer; the constructor builds it as a vertical flip
     * of texture coordinates.
     */
    private float[] transformMatrix;
    /**
     * Node, key and strength entries for the active composer effects, saved as one JSON list under
     * byte_dance_composer_value by updateComposerNode.
     */
    private Set<ComposerNode> composerNodes = new HashSet<>();

    /**
     * Volatile so a change made on another thread is seen by the next frame's read in
     * onTextureCustomProcess.
     */
    protected volatile boolean effectEnabled = true;//美颜效果开关
    /**
     * Read once, while the instance is built, and not updated anywhere in this class, so resources
     * that become ready later are not picked up by this processor.
     */
    private boolean resourceReady = BeautyManager.getInstance().isResourceReady();
    /**
     * Each handler forwards to the matching public setter, so UI changes are both applied and
     * persisted.
     */
    public BeautyListener beautyListener = new BeautyListener() {
        @Override
        public void onComposeNodesChanged(String[] modes) {
            setComposeNodes(modes);
        }

        @Override
        public void onFilterIntensityChanged(float value) {
            setFilterIntensity(value);
        }

        @Override
        public void onStickerChanged(File path) {
            // A null file becomes an empty path, which is stored as is; applySavedSettings skips
            // an empty path on restore.
            setSticker(path != null ? path.getAbsolutePath() : "");
        }

        @Override
        public void onFilterChanged(File f) {
            setFilter(f != null ? f.getAbsolutePath() : "");
        }

        @Override
        public void onComposerNodeChanged(ComposerNode node) {
            updateComposerNode(node, true);
        }
    };
    private String filterPath;
    private float filterIntensity = 0f;
    private String stickerPath;
    /**
     * Package names relative to the compose directory, not full paths; setComposeNodes prefixes
     * them.
     */
    private String[] composeNodes = new String[0];

    /**
     * The effect engine is set up here only when resources were ready at construction; otherwise,
     * or if init returns non-zero, onTextureCustomProcess retries init on each frame where the
     * effect is on and resources were ready.
     */
    public BeautyVideoProcessor(Context context) {
        this.context = context;
        settings = AppPreferences.getInstance();
        textureCache = new com.bytedance.effect.TextureCache();
        renderManager = new RenderManager();
        transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        // translateM then scaleM multiply on the right, so a point is scaled first and then moved:
        // y becomes 1 - y, e.g. y 0 maps to 1 and y 1 maps to 0, while x is unchanged.
        Matrix.translateM(transformMatrix, 0, 0, 1, 0);
        Matrix.scaleM(transformMatrix, 0, 1, -1, 1);
        if (resourceReady) {
            int ret = renderManager.init(this.context, new ResourceHelper(this.context).getModelDir(), new ResourceHelper(this.context).getLicensePath());
            if (ret == 0) {
                // Saved settings are replayed only after a successful init, since every setter
                // hands its value to the render manager.
                applySavedSettings();
                LogUtils.d("ssss", "mRenderManager初始化成功!!--");
                renderManager.setPipeline(true);
            } else {
                LogUtils.d("ssss", "1 mRenderManager初始化失败!!: " + ret);
            }
        }
    }

    /**
     * Rebuilds the node set from scratch, one node per effect, each strength read from the same
     * preference key that updateComposerNode writes for that node's key, with a built-in default
     * when the key is absent.
     */
    private void initDefaultNodes() {
        composerNodes.clear();
        float smoothValue = settings.getFloat("byte_dance_smooth_value", 0.7f);
        ComposerNode smooth = new ComposerNode(65792, "beauty_Android_live", "smooth", smoothValue);
        composerNodes.add(smooth);

        float whitenValue = settings.getFloat("byte_dance_whiten_value", 0.33f);
        ComposerNode whiten = new ComposerNode(66048, "beauty_Android_live", "whiten", whitenValue);
        composerNodes.add(whiten);

        float sharpValue = settings.getFloat("byte_dance_sharpen_value", 0.45f);
        ComposerNode sharpen = new ComposerNode(66304, "beauty_Android_live", "sharp", sharpValue);
        composerNodes.add(sharpen);

        float mReshape = settings.getFloat("byte_dance_cheek_reshape_value", 0.45f);
        ComposerNode mReshapeNode = new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", mReshape);
        composerNodes.add(mReshapeNode);

        float mFaceCut = settings.getFloat("byte_dance_face_cut_value", 0f);
        ComposerNode faceCut = new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", mFaceCut);
        composerNodes.add(faceCut);


        float mFaceSmall = settings.getFloat("byte_dance_face_small_value", 0f);
        ComposerNode mFaceSmallNode = new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", mFaceSmall);
        composerNodes.add(mFaceSmallNode);

        float mEyesize = settings.getFloat("byte_dance_eye_reshape_value", 0.45f);
        ComposerNode mEyesizeNode = new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", mEyesize);
        composerNodes.add(mEyesizeNode);


        float money_reshape_eye_rotate = settings.getFloat("reshape_eye_rotate", 0f);
        ComposerNode money_reshape_eye_rotate_node = new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", money_reshape_eye_rotate);
        composerNodes.add(money_reshape_eye_rotate_node);
        float mCheekval = settings.getFloat("reshape_cheek", 0.2f);
        ComposerNode money_reshape_cheek = new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", mCheekval);
        composerNodes.add(money_reshape_cheek);

        float mJawval = settings.getFloat("reshape_jaw", 0.4f);
        ComposerNode money_reshape_jaw = new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", mJawval);
        composerNodes.add(money_reshape_jaw);

        float mNoseval = settings.getFloat("byte_dance_nose_lean_value", 0.2f);
        ComposerNode money_reshape_nose = new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", mNoseval);
        composerNodes.add(money_reshape_nose);
        float mnose_long = settings.getFloat("reshape_nose_long", 0f);
        ComposerNode money_reshape_nose_long = new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", mnose_long);
        composerNodes.add(money_reshape_nose_long);
        float mChinval = settings.getFloat("byte_dance_chin_value", 0.0f);
        ComposerNode money_reshape_Chin = new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", mChinval);
        composerNodes.add(money_reshape_Chin);

        float mForehval = settings.getFloat("byte_dance_forehead_value", 0f);
        ComposerNode money_reshape_Forehead = new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", mForehval);
        composerNodes.add(money_reshape_Forehead);
        float mZoomMousev = settings.getFloat("byte_dance_mouth_zoom_value", 0f);
        ComposerNode money_reshape_ZoomMouse = new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", mZoomMousev);
        composerNodes.add(money_reshape_ZoomMouse);
        float mouthZoomv = settings.getFloat("reshape_mouth_smile", 0f);
        ComposerNode money_reshape_smile = new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", mouthZoomv);
        composerNodes.add(money_reshape_smile);
        float mEyeSpaceV = settings.getFloat("reshape_eye_spacing", 0.15f);
        ComposerNode money_reshape_EyeSpace = new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", mEyeSpaceV);
        composerNodes.add(money_reshape_EyeSpace);
        float mEyeMoveV = settings.getFloat("reshape_eye_move", 0f);
        ComposerNode money_reshape_EyeMove = new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", mEyeMoveV);
        composerNodes.add(money_reshape_EyeMove);
        float mouthmovev = settings.getFloat("reshape_mouth_move", 0f);
        ComposerNode money_reshape_mouth_move = new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", mouthmovev);
        composerNodes.add(money_reshape_mouth_move);

        float mouth_brighten_v = settings.getFloat("reshape_brighten_eye", 0f);
        ComposerNode money_reshape_brighten_eyes = new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", mouth_brighten_v);
        composerNodes.add(money_reshape_brighten_eyes);
        float mouth_remove_pouch_v = settings.getFloat("reshape_remove_pouch", 0f);
        ComposerNode money_reshape_remove_pouch = new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", mouth_remove_pouch_v);
        composerNodes.add(money_reshape_remove_pouch);
        float mFolds_v = settings.getFloat("reshape_smile_folds", 0f);
        ComposerNode money_reshape_smile_folds = new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", mFolds_v);
        composerNodes.add(money_reshape_smile_folds);
        float mWhitenTeeth_v = settings.getFloat("reshape_whiten_teeth", 0f);
        ComposerNode money_reshape_whiten_teeth = new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", mWhitenTeeth_v);
        composerNodes.add(money_reshape_whiten_teeth);

        float mSingle2DoublelEyelids = settings.getFloat("reshape_single_to_double_eyelid", 0f);
        ComposerNode money_reshape_single_to_double_eyelid = new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", mSingle2DoublelEyelids);
        composerNodes.add(money_reshape_single_to_double_eyelid);
        float mPlumpEyelids = AppPreferences.getInstance().getFloat("reshape_eye_plump", 0.35f);
        ComposerNode money_reshape_eye_plump = new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", mPlumpEyelids);
        composerNodes.add(money_reshape_eye_plump);
    }

    public void applySavedSettings() {
        // Any exception ends the restore at that step and is logged, so later steps such as the
        // filter intensity stay unapplied.
        try {
            // Order here is filter, sticker, node set, package list, per-node strengths, then
            // filter strength; each setter also writes its value back to preferences.
            filterPath = settings.getString("byte_dance_filter_path", "");
            if (!TextUtils.isEmpty(filterPath)) {
                setFilter(filterPath);
            }
            stickerPath = settings.getString("byte_dance_sticker_path", "");
            if (!TextUtils.isEmpty(stickerPath)) {
                setSticker(stickerPath);
            }
            String composeNodesString = settings.getString("byte_dance_composer_value", "");
            if (!TextUtils.isEmpty(composeNodesString)) {
                // Saved entries are merged into the current set rather than replacing it.
                List<ComposerNode> composerNodes = (List<ComposerNode>) JsonUtils.fromJson(composeNodesString, new TypeToken<List<ComposerNode>>() {
                }.getType());
                this.composerNodes.addAll(composerNodes);
            }
            // Defaults are used only when neither the saved JSON nor an earlier call has put
            // anything in the set.
            if (this.composerNodes.size() == 0) {
                initDefaultNodes();
            }
            String nodeStr = settings.getString("byte_dance_compose_node", "");
            // A null or empty result, for example when nothing was saved, falls back to the two
            // default packages below.
            composeNodes = JsonUtils.fromJson(nodeStr, String[].class);
            if (composeNodes == null || composeNodes.length == 0) {
                composeNodes = new String[]{"beauty_Android_live", "reshape_live"};
            }
            setComposeNodes(composeNodes);

            // The list parsed above is out of scope here, so this walks the whole field; isSave is
            // false, so the JSON list is not rewritten, but each node's own float key is still
            // stored.
            for (ComposerNode node : composerNodes) {
                updateComposerNode(node, false);
            }

            // Applied last with a default of 0.8 when nothing was saved.
            filterIntensity = settings.getFloat("byte_dance_filter_value", 0.8f);
            setFilterIntensity(filterIntensity);
        } catch (Exception e) {
            LogUtils.d("ssss", "applySavedSettings error: " + e);
        }
    }

    /**
     * 设置合成动画
     * <p>
     * ComposeNodes是一个字符串数组，每个字符串是特效素材的路径。这些素材会叠加到画面上。多个素材之间有层级关系
     */
    public boolean setComposeNodes(String[] nodes) {
        LogUtils.d("ssss", "setComposeNodes 1");
        if (renderManager == null) {
            return false;
        }
        LogUtils.d("ssss", "setComposeNodes 2");
        // An empty package list also drops every stored node entry, so a later restore with
        // nothing else saved falls back to the defaults.
        if (nodes.length == 0) {
            composerNodes.clear();
        }
        // The bare names are saved as JSON, and the full paths are built only for the render
        // manager.
        composeNodes = nodes;
        if (settings != null) {
            settings.putString("byte_dance_compose_node", JsonUtils.toJson(nodes));
        }
        String path = new ResourceHelper(context).getComposePath();
        // Each path is the compose directory with the name appended directly, e.g. the directory
        // followed by reshape_live.
        String[] nodePaths = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            nodePaths[i] = path + nodes[i];
        }

        LogUtils.d("ssss", "setComposeNodes");
        // True only when the render manager returns 0; the list has already been saved either way.
        return renderManager.setComposerNodes(nodePaths) == 0;
    }

    /**
     * The path is persisted and kept even when the render manager rejects it, so it is retried on
     * the next restore.
     */
    public boolean setFilter(String filterPath) {
        if (renderManager == null) {
            return false;
        }

        if (settings != null) {
            settings.putString("byte_dance_filter_path", filterPath);
        }
        this.filterPath = filterPath;
        return renderManager.setFilter(filterPath);
    }

    /**
     * Like setFilter, the path is stored before the render manager is asked, and an empty path is
     * stored as well.
     */
    public boolean setSticker(String stickPath) {
        if (renderManager == null) {
            return false;
        }
        if (settings != null) {
            settings.putString("byte_dance_sticker_path", stickPath);
        }
        this.stickerPath = stickPath;
        return renderManager.setSticker(stickPath);
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * Read on every frame; when set it receives the same texture id that the pusher gets back.
     */
    FrameCallback frameCallback;

    public void setFrameConsumer(IVideoFrameConsumer frameConsumer) {
        this.frameConsumer = frameConsumer;
    }

    /**
     * Read on every frame; when set it gets the output texture together with transformMatrix.
     */
    IVideoFrameConsumer frameConsumer;

    /**
     * 更新合成动画节点属性
     */

    public boolean updateComposerNode(ComposerNode node, boolean isSave) {
        // Returns true only when the render manager accepts the update; any exception is logged
        // and yields false.
        try {
            boolean result = false;
            if (renderManager == null) {
                return result;
            }
            if (isSave) {
                // Remove and then add so the set holds the incoming node object, replacing one it
                // counts as equal, before the whole set is written out as JSON.
                composerNodes.remove(node);
                composerNodes.add(node);
                if (settings != null) {
                    String nodesString = JsonUtils.toJson(composerNodes);
                    settings.putString("byte_dance_composer_value", nodesString);
                }
            }
            // Built from the node's package name the same way setComposeNodes builds its paths, so
            // the two must match for the update to reach a loaded package.
            String path = new ResourceHelper(context).getComposePath() + node.getNode();
            // Mirrors the keys read by initDefaultNodes, so the latest strength becomes the
            // default when the node set is rebuilt; a key not listed here stores nothing.
            if (settings != null) {
                if (TextUtils.equals("smooth", node.getKey())) {
                    settings.putFloat("byte_dance_smooth_value", node.getValue());
                } else if (TextUtils.equals("whiten", node.getKey())) {
                    settings.putFloat("byte_dance_whiten_value", node.getValue());
                } else if (TextUtils.equals("sharp", node.getKey())) {
                    settings.putFloat("byte_dance_sharpen_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Overall", node.getKey())) {
                    settings.putFloat("byte_dance_cheek_reshape_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Eye", node.getKey())) {
                    settings.putFloat("byte_dance_eye_reshape_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_CutFace", node.getKey())) {
                    settings.putFloat("byte_dance_face_cut_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Face", node.getKey())) {
                    settings.putFloat("byte_dance_face_small_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Nose", node.getKey())) {
                    settings.putFloat("byte_dance_nose_lean_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Chin", node.getKey())) {
                    settings.putFloat("byte_dance_chin_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Forehead", node.getKey())) {
                    settings.putFloat("byte_dance_forehead_value", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.getKey())) {
                    settings.putFloat("byte_dance_mouth_zoom_value", node.getValue());
                }
                else if (TextUtils.equals("Internal_Deform_RotateEye", node.getKey())) {
                    settings.putFloat("reshape_eye_rotate", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Zoom_Cheekbone", node.getKey())) {
                    settings.putFloat("reshape_cheek", node.getValue());
                } else if (TextUtils.equals("Internal_Deform_Zoom_Jawbone", node.getKey())) {
                    settings.putFloat("reshape_jaw", node.getValue());
                }
                else if (TextUtils.equals("Internal_Deform_MovNose", node.getKey())) {
                    settings.putFloat("reshape_nose_long", node.getValue());
                }
                else if (TextUtils.equals("Internal_Deform_MouthCorner", node.getKey())) {
                    settings.putFloat("reshape_mouth_smile", node.getValue());
                }
                else if (TextUtils.equals("Internal_Eye_Spacing", node.getKey())) {
                    settings.putFloat("reshape_eye_spacing", node.getValue());
                }
                else if (TextUtils.equals("Internal_Deform_Eye_Move", node.getKey())) {
                    settings.putFloat("reshape_eye_move", node.getValue());
                }
                else if (TextUtils.equals("Internal_Deform_MovMouth", node.getKey())) {
                    settings.putFloat("reshape_mouth_move", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_BRIGHTEN_EYE", node.getKey())) {
                    settings.putFloat("reshape_brighten_eye", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_REMOVE_POUCH", node.getKey())) {
                    settings.putFloat("reshape_remove_pouch", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_SMILES_FOLDS", node.getKey())) {
                    settings.putFloat("reshape_smile_folds", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_WHITEN_TEETH", node.getKey())) {
                    settings.putFloat("reshape_whiten_teeth", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", node.getKey())) {
                    settings.putFloat("reshape_single_to_double_eyelid", node.getValue());
                }
                else if (TextUtils.equals("BEF_BEAUTY_EYE_PLUMP", node.getKey())) {
                    settings.putFloat("reshape_eye_plump", node.getValue());
                }



            }
            // The saved value stays as given; only the value sent to the render manager may be
            // raised below.
            float intensity = node.getValue();

            // at full strength some reshape nodes are boosted beyond 1
            if ((int) intensity == 1) {
                if (TextUtils.equals("Internal_Deform_Eye", node.getKey())) {
                    intensity = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_CutFace", node.getKey())) {
                    intensity = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_Overall", node.getKey())) {
                    intensity = 1.6f;
                } else if (TextUtils.equals("Internal_Deform_Nose", node.getKey())) {
                    intensity = 1.5f;
                } else if (TextUtils.equals("Internal_Deform_ZoomMouth", node.getKey())) {
                    intensity = 1.8f;
                } else if (TextUtils.equals("Internal_Deform_Chin", node.getKey())
                        || TextUtils.equals("Internal_Deform_Forehead", node.getKey())
                        || TextUtils.equals("Internal_Deform_Face", node.getKey())) {
                    intensity = 2.0f;
                }
            }

            // The render manager signals success by returning 0.
            if (renderManager.updateComposerNodes(path, node.getKey(), intensity) == 0) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            LogUtils.d("ssss", "updateComposerNode error: " + e);
        }
        return false;
    }


    /**
     * The value is saved before the update, but the field only changes when the render manager
     * accepts it; e.g. a rejected 0.5 is stored in preferences while filterIntensity keeps its old
     * value.
     */
    public boolean setFilterIntensity(float intensity) {
        if (renderManager == null) {
            return false;
        }
        if (settings != null) {
            settings.putFloat("byte_dance_filter_value", intensity);
        }
        boolean result = renderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), intensity);
        if (result) {
            filterIntensity = intensity;
        }
        return result;
    }


    @Override
    public void onDetectFacePoints(float[] floats) {
        LogUtils.d("ssss", "floats" + floats.length);
    }

    @Override
    public int onTextureCustomProcess(int texture, int textureWidth, int textureHeight) {
        LogUtils.d("ssss", "isEffectOn = " + effectEnabled + "  isResourceReady = " + resourceReady);
        if (effectEnabled && resourceReady) {
            // Lazy init on the frame path covers the case where construction-time init failed; on
            // success saved settings are replayed before this frame is rendered.
            if (!renderManager.isInited()) {
                int ret = renderManager.init(this.context, new ResourceHelper(this.context).getModelDir(), new ResourceHelper(this.context).getLicensePath());
                if (ret == 0) {
                    applySavedSettings();
                    LogUtils.d("ssss", "mRenderManager初始化成功!!");
                } else {
                    LogUtils.d("ssss", "2 mRenderManager初始化失败!!: " + ret);
                }
            }
            // When initialised, effects render into a separate texture of the frame's size taken
            // from textureCache; otherwise the input texture is used. That id is returned, and the
            // same id goes to both consumers.
            int currentTexId = texture;
            if (renderManager.isInited()) {
                // Reuses a cached texture sized to this frame as the render target, so the input
                // texture is left untouched.
                currentTexId = textureCache.prepareTexture(textureWidth, textureHeight);
                // Orientation and the current time are sampled per frame for the render call.
                renderManager.processTexture(texture, currentTexId, textureWidth, textureHeight, OrientationSensor.getOrientation(), System.currentTimeMillis());
            }
            if (frameConsumer != null) {
                // Always a 2D texture with rotation 0; timestamps are taken separately for the
                // consumer and the callback.
                frameConsumer.consumeTextureFrame(currentTexId, MediaIO.PixelFormat.TEXTURE_2D.intValue(), textureWidth, textureHeight, 0, System.currentTimeMillis(), transformMatrix);
            }
            if (frameCallback != null) {
                frameCallback.onFrame(2, textureWidth, textureHeight, 0, System.currentTimeMillis(), currentTexId);
            }
            return currentTexId;
        } else {
            // With effects off or resources not ready, both outputs get the untouched input
            // texture, which is also what the method returns.
            if (frameConsumer != null) {
                frameConsumer.consumeTextureFrame(texture, MediaIO.PixelFormat.TEXTURE_2D.intValue(), textureWidth, textureHeight, 0, System.currentTimeMillis(), transformMatrix);
            }
            if (frameCallback != null) {
                frameCallback.onFrame(2, textureWidth, textureHeight, 0, System.currentTimeMillis(), texture);
            }
        }
        return texture;
    }

    @Override
    public void onTextureDestoryed() {
        // Releases the render manager and the cached textures; each is checked for null before
        // release.
        LogUtils.d("ssss", "onTextureDestoryed ");
        if (renderManager != null) {
            renderManager.release();
        }
        if (textureCache != null) {
            textureCache.release();
        }

    }
}
