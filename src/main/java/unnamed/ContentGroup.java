/*
 * Groups the contents built from a shape group's items and draws, measures and merges their paths
 * under one optional animated transform. The constructor converts the item models into child
 * contents and hooks up any transform so its changes invalidate the drawable. It then lets greedy
 * children absorb their siblings. draw, getBounds and getPath all walk the children from last to
 * first. They compose the transform onto a parent matrix in the shared matrix field and reuse the
 * same path and rect fields, so each result stays valid only until the next such call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a drawable, a path source, a listener for its transform animation and a node in key-path
 * searches, and delegates each role to its children.
 */
public class ContentGroup implements DrawingContent, PathContent, KeyframeAnimation.Listener, com.airbnb.lottie.model.KeyPathElement {
    private final String name;
    private final LottieDrawable drawable;
    private final boolean hidden;
    /**
     * Kept in model order; drawing and bounds iterate it from the end, so the first child is
     * painted last and sits on top.
     */
    private final List<Content> contents;
    /**
     * Null when the group's items contain no transform model; every use falls back to an identity
     * matrix and full opacity.
     */
    @Nullable
    private TransformAnimation transform;
    /**
     * Built lazily by getPathContents and reused afterwards.
     */
    @Nullable
    private List<PathContent> pathContents;

    /**
     * Only used to carry the group alpha into the offscreen layer saved in draw.
     */
    private Paint layerPaint = new RequestQueue2();
    private RectF tempRect = new RectF();
    /**
     * Scratch matrix shared by draw, getBounds, getPath and getTransformationMatrix, each of which
     * overwrites it.
     */
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF tempBounds = new RectF();

    public ContentGroup(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.model.content.ShapeGroup shapeGroup) {
        // findTransform takes only the first transform model among the items, while createContents
        // converts every item.
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(), createContents(drawable, layer, shapeGroup.getItems()), findTransform(shapeGroup.getItems()));
    }

    ContentGroup(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, String name, boolean hidden, List<Content> contents, @Nullable AnimatableTransform animatableTransform) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;
        if (animatableTransform != null) {
            this.transform = animatableTransform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Collects greedy children scanning from the end, so the list is reversed; the next loop
        // walks it backward again, so greedy children absorb in their original front-to-back
        // order. For [A, G1, B, G2] the list is [G2, G1], and G1 absorbs before G2.
        ArrayList greedyContents = new ArrayList();

        int index;
        for(index = contents.size() - 1; index >= 0; --index) {
            Content content = (Content)contents.get(index);
            if (content instanceof GreedyContent) {
                greedyContents.add((GreedyContent)content);
            }
        }

        // Each absorber gets an iterator placed past the last element, so it can walk the child
        // list backward and change it before any drawing happens.
        for(index = greedyContents.size() - 1; index >= 0; --index) {
            ((GreedyContent)greedyContents.get(index)).absorbContent(contents.listIterator(contents.size()));
        }

    }

    /**
     * Models whose toContent returns null are skipped, so the result can be shorter than the model
     * list.
     */
    private static List<Content> createContents(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, List<com.airbnb.lottie.model.content.ContentModel> models) {
        ArrayList contents = new ArrayList(models.size());

        for(int index = 0; index < models.size(); ++index) {
            Content content = ((com.airbnb.lottie.model.content.ContentModel)models.get(index)).toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }

        return contents;
    }

    /**
     * Returns the first transform model found and ignores any later one; returns null when there
     * is none.
     */
    @Nullable
    static AnimatableTransform findTransform(List<com.airbnb.lottie.model.content.ContentModel> models) {
        for(int index = 0; index < models.size(); ++index) {
            com.airbnb.lottie.model.content.ContentModel model = (com.airbnb.lottie.model.content.ContentModel)models.get(index);
            if (model instanceof AnimatableTransform) {
                return (AnimatableTransform)model;
            }
        }

        return null;
    }

    /**
     * Stops counting at two drawing children, which is all draw needs to decide whether an
     * offscreen layer is worth it.
     */
    private boolean hasMultipleDrawables() {
        int drawingCount = 0;
        for (int index = 0; index < this.contents.size(); index++) {
            if (this.contents.get(index) instanceof DrawingContent && ++drawingCount >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onValueChanged() {
        // Transform value changes only request a redraw; the new matrix and opacity are read on
        // the next draw.
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Each child receives the contents drawn before it. With children [A, B], B gets the outer
        // "before" list and [A], then A gets "before" plus B and an empty list. This matches the
        // reverse drawing order.
        ArrayList mergedContents = new ArrayList(contentsBefore.size() + this.contents.size());
        mergedContents.addAll(contentsBefore);

        for(int index = this.contents.size() - 1; index >= 0; --index) {
            Content content = (Content)this.contents.get(index);
            content.setContents(mergedContents, this.contents.subList(0, index));
            mergedContents.add(content);
        }

    }

    /**
     * Value callbacks reach only the transform; without one they are silently dropped.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback3<T> callback) {
        if (this.transform != null) {
            this.transform.addValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        // A group named "__container" always matches and stays invisible in key paths: its name is
        // never added and it is never itself resolved, but its children can still be searched.
        if (keyPath.matches(this.getName(), depth) || "__container".equals(this.getName())) {
            if (!"__container".equals(this.getName())) {
                currentPartialKeyPath = currentPartialKeyPath.addKey(this.getName());
                if (keyPath.fullyResolvesTo(this.getName(), depth)) {
                    accumulator.add(currentPartialKeyPath.resolve(this));
                }
            }

            if (keyPath.propagateToChildren(this.getName(), depth)) {
                // Depth is advanced by the amount the key path reports before the children are
                // searched at the next level.
                depth += keyPath.incrementDepthBy(this.getName(), depth);

                for(int index = 0; index < this.contents.size(); ++index) {
                    Content content = (Content)this.contents.get(index);
                    if (content instanceof com.airbnb.lottie.model.KeyPathElement) {
                        ((com.airbnb.lottie.model.KeyPathElement)content).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
                    }
                }
            }

        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // preConcat applies the group transform before the parent matrix, so children are placed
        // in group space and then in parent space.
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getPosition());
        }

        // Each child writes its bounds into tempBounds, which is then unioned into outBounds.
        // outBounds itself is not cleared here, so callers reset it first, as draw does.
        this.tempBounds.set(0.0F, 0.0F, 0.0F, 0.0F);

        for(int index = this.contents.size() - 1; index >= 0; --index) {
            Content content = (Content)this.contents.get(index);
            if (content instanceof DrawingContent) {
                ((DrawingContent)content).getBounds(this.tempBounds, this.matrix, applyParents);
                outBounds.union(this.tempBounds);
            }
        }

    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        if (!this.hidden) {
            this.matrix.set(parentMatrix);
            if (this.transform != null) {
                this.matrix.preConcat(this.transform.getPosition());
                // Opacity is 0 to 100 and defaults to 100 without an opacity value. For opacity 50
                // and incoming alpha 255, the result is 0.5 × 255 / 255 × 255 = 127.5, which
                // truncates to 127.
                int opacity = this.transform.getSkew() == null ? 100 : (Integer)this.transform.getSkew().getValue();
                alpha = (int)((float)opacity / 100.0F * (float)alpha / 255.0F * 255.0F);
            }

            // Draw into an offscreen layer so the group's opacity applies once to all children
            boolean isRenderingWithOffScreen = this.drawable.isApplyingOpacityToLayersEnabled() && this.hasMultipleDrawables() && alpha != 255;
            // The layer bounds use the group matrix already built above, so the saved layer covers
            // exactly what the children will draw.
            if (isRenderingWithOffScreen) {
                this.tempRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                this.getBounds(this.tempRect, this.matrix, true);
                this.layerPaint.setAlpha(alpha);
                LayerUtils.saveLayer(canvas, this.tempRect, this.layerPaint);
            }

            if (isRenderingWithOffScreen) {
                // Children draw at full alpha inside the layer; the layer paint applies the group
                // alpha once on restore, so it is not applied twice.
                alpha = 255;
            }

            // Reverse order paints the last child first, leaving the first child on top.
            for(int index = this.contents.size() - 1; index >= 0; --index) {
                Object content = this.contents.get(index);
                if (content instanceof DrawingContent) {
                    ((DrawingContent)content).draw(canvas, this.matrix, alpha);
                }
            }

            if (isRenderingWithOffScreen) {
                // Pairs with the saveLayer above and composites the layer with layerPaint's alpha.
                canvas.restore();
            }

        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // Uses only the group's own transform, not any parent matrix; callers apply their own
        // transforms on top.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getPosition());
        }

        this.path.reset();
        // A hidden group contributes an empty path but still returns the shared path object.
        if (this.hidden) {
            return this.path;
        } else {
            for(int index = this.contents.size() - 1; index >= 0; --index) {
                Content content = (Content)this.contents.get(index);
                if (content instanceof PathContent) {
                    // Each child path is copied in after being transformed by the group matrix.
                    this.path.addPath(((PathContent)content).getPath(), this.matrix);
                }
            }

            return this.path;
        }
    }

    List<PathContent> getPathContents() {
        // Built on first call in model order and not rebuilt, so it reflects the children as they
        // stand after absorption in the constructor.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();

            for(int index = 0; index < this.contents.size(); ++index) {
                Content content = (Content)this.contents.get(index);
                if (content instanceof PathContent) {
                    this.pathContents.add((PathContent)content);
                }
            }
        }

        return this.pathContents;
    }

    Matrix getTransformationMatrix() {
        // Without a transform it returns the shared scratch matrix reset to identity, which later
        // calls on this group overwrite.
        if (this.transform != null) {
            return this.transform.getPosition();
        } else {
            this.matrix.reset();
            return this.matrix;
        }
    }
}
