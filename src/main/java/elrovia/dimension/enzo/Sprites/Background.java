/*
 * Starfield backdrop of 100 small sprites scattered at random over a map whose size is given in
 * pixels, each using a texture from AssetManager.bgstartexture. The constructors differ only in
 * how they choose textures, then share init for placement. update advances the drift in fixed 0.05
 * s steps, moving half the stars right and up and the other half left and up faster, and wraps
 * them back inside the map.
 */
package elrovia.dimension.enzo.Sprites;

import elrovia.dimension.enzo.Tools.AssetManager;
import elrovia.dimension.enzo.Tools.Constants;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

public class Background extends Sprite {

    public Array<Sprite> bgsprites;
    private float mapx,mapy;
    private int mapxint,mapyint;
    private float timer;
    private int size,counter;

    public Background(int mapx,int mapy,boolean random) {
        this.mapxint = mapx;
        this.mapyint = mapy;
        // Integer division happens before the float store, so 1250 pixels becomes 12.0 world
        // units, not 12.5; the wrapping in updateSprites uses these bounds.
        this.mapx = mapx/100;
        this.mapy = mapy/100;
        bgsprites = new Array<Sprite>();
        timer = 0;

        int c;
        for (int i=0;i<100;i++) {
            // Random index 0 to 6 into the texture table.
            c = Constants.random.nextInt(7);
            bgsprites.add(new Sprite(AssetManager.bgstartexture[c]));
        }
        init();
    }

    public Background(int mapx,int mapy,int[] colors) {
        this.mapxint = mapx;
        this.mapyint = mapy;
        this.mapx = mapx/100;
        this.mapy = mapy/100;
        bgsprites = new Array<Sprite>();
        timer = 0;
        size = colors.length - 1;
        counter = 0;
        // Colours are cycled in order: with {2, 5, 1} the stars get 2, 5, 1, 2, 5 and so on; an
        // empty array fails on the first lookup.
        for (int i=0;i<100;i++) {
            bgsprites.add(new Sprite(AssetManager.bgstartexture[colors[counter]]));
            counter++;
            if (counter > size)
                counter = 0;
        }
        init();
    }

    public Background(int mapx,int mapy,int color) {
        this.mapxint = mapx;
        this.mapyint = mapy;
        this.mapx = mapx/100;
        this.mapy = mapy/100;
        bgsprites = new Array<Sprite>();
        timer = 0;

        for (int i=0;i<100;i++) {
            bgsprites.add(new Sprite(AssetManager.bgstartexture[color]));
        }
        init();
    }

    public Background(int mapx,int mapy) {
        this.mapxint = mapx;
        this.mapyint = mapy;
        this.mapx = mapx/100;
        this.mapy = mapy/100;
        bgsprites = new Array<Sprite>();
        timer = 0;

        for (int i=0;i<100;i++) {
            bgsprites.add(new Sprite(AssetManager.bgstartexture[4]));
        }
        init();
    }

    private void init() {
        float x,y,size;
        for (Sprite bgsprite : bgsprites) {
            x = Constants.random.nextFloat() * mapxint;
            y = Constants.random.nextFloat() * mapyint;
            // Sizes run from 0 up to 0.3 world units square, and positions cover the whole map
            // after the same division by 100.
            size = Constants.random.nextFloat() * 30;
            bgsprite.setPosition(x / 100f, y / 100f);
            bgsprite.setSize(size / 100f, size / 100f);
        }
    }

    public void update(float dt) {
        timer+=dt;
        // At most one step per call, and the excess carries over: dt 0.12 gives one step now and
        // leaves 0.07, which triggers a step on the next call.
        if (timer > 0.05f) {
            timer-=0.05f;
            updateSprites();
        }
    }

    private void updateSprites() {
        for (int i=0;i<100;i++) {
            // Horizontal position wraps both ways; vertically only the top edge wraps, since every
            // star moves upward.
            if (bgsprites.get(i).getX() > mapx)
                bgsprites.get(i).setX(0);
            else if (bgsprites.get(i).getX() < 0)
                bgsprites.get(i).setX(mapx);
            if (bgsprites.get(i).getY() > mapy) {
                bgsprites.get(i).setY(0);
            }

            // Indices 0 to 49 move +0.0005 in x and +0.003 in y per step; 50 to 99 move -0.001 in
            // x and +0.004 in y.
            if (i < 50)
                bgsprites.get(i).setPosition(bgsprites.get(i).getX()+0.0005f, bgsprites.get(i).getY()+0.003f);
            else
                bgsprites.get(i).setPosition(bgsprites.get(i).getX()-0.001f, bgsprites.get(i).getY()+0.004f);
        }
    }
}
